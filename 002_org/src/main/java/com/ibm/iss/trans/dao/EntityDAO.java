/*
 * Wraps a GenericDAO so callers can work with ObjectEntity instances. create, delete, update and
 * read_ each reject a null ObjectEntity, then pass its getEntity() result and the caller's
 * DBContext to the matching GenericDAO method. createEntity_ and read_ return raw Entity values,
 * and subclasses implement narrow to turn an Entity into an ObjectEntity.
 */
package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * An abstract class for DAO objects that use Entity instances
 * 
 *
 */

public abstract class EntityDAO {
 
  /**
   * @param daoKey a generic DAO previously obtained.
   * 
   * @throws Exception
    */

  protected EntityDAO (GenericDAO daoKey) throws Exception {
  	// A null key fails construction with an Exception that has no message, so dao is never null
  	// once an instance exists.
  	if (daoKey == null) {
      throw new Exception();
    }
    this.dao = daoKey;
  }

  public Entity createEntity_ (DBContext dbContext) throws Exception {
    return this.dao.createEntity(dbContext);
  }
  
  public void create (DBContext dbContext, ObjectEntity objectEntity) 
    throws Exception
  {
    if (objectEntity == null) 
    throw new Exception("EntityDAO.create(): bad args");
    this.dao.create(dbContext, objectEntity.getEntity());
  }
  
  public void delete (DBContext dbContext, ObjectEntity objectEntity) 
  	throws Exception {
    if (objectEntity == null) {
      throw new Exception("EntityDAO.create(): bad args");
    }
    this.dao.delete(dbContext, objectEntity.getEntity());
  }
  public void update (DBContext dbContext, ObjectEntity objectEntity) 
    throws Exception {
    if (objectEntity == null) {
        throw new Exception("EntityDAO.create(): bad args");
    }
    this.dao.update(dbContext, objectEntity.getEntity());
  }

  public Entity read_ (DBContext dbContext, ObjectEntity objectEntity) 
  	throws Exception {
    if (objectEntity == null) {
      throw new Exception("EntityDAO.create(): bad args");
    }
    	// The wrapped Entity is passed to GenericReadOnlyDAO.read as its key entity.
    	return this.dao.read(dbContext, objectEntity.getEntity());
  }


  public abstract ObjectEntity narrow (Entity entity) throws Exception;
  
  public String toString() {
  	return 
	"[" + 
	"dao=" + this.dao +  
	"]\n";
  }

  protected GenericDAO dao;
}
