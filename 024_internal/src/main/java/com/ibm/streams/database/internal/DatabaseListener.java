package com.ibm.streams.database.internal;

public interface DatabaseListener {

    /*
     * Get results back from testDB method
     */
    public void testDBResults(String message, int errorcode, boolean verbose);
    
    /*
     * Test DB started
     */
    public void testDBStart(boolean verbose);
    
    
    /*
     * Creating config file
     */
    public void createConfigurationFile(String filename, boolean overwrite, boolean verbose);

    /*
     * Changed config file
     */
    public void changeConfigurationFile(String filename, boolean verbose);
    
    /*
     * Create Bufferpool
     */
    public void createBufferPoolProgress(String poolname, boolean pooldataexists, boolean verbose);
    
    /*
     * Create Tablespace
     */
    public void createTableSpaceProgress(String tablename, boolean tableexists, boolean verbose);
    
    /*
     * Grant access
     */
    public void grantAccessProgress(String tablespacename, boolean verbose);
}
