package com.ibm.ioc.stat.toolkit.datasource;

/**
 * Helper class to represent Block definition.
 */
class BlockEntry
{
    /** Dimension id */
    final int id;
    /** Dimension level */
    final int lvl;
    
    /**
     * An immutable pair of dimension id and level. Neither value is range-checked.
     */
    public BlockEntry(int id, int lvl)
    {
        this.id = id;
        this.lvl = lvl;
    }
    
    
}
