package com.ibm.iss.trans.dao.tih;

import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.EntityDAO;
import com.ibm.iss.trans.dao.GenericDAO;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.GeneralObstructionEntity;

/**
 * Abstract DAO for TIH GeneralObstruction rows. Subclasses supply createEntity and read; narrow is
 * shared here so every subclass returns the typed entity.
 */
public abstract class GeneralObstructionDAO extends EntityDAO {

	/** constructors */
	
	public GeneralObstructionDAO(GenericDAO dao) throws Exception {
		super(dao);
	}

	/** abstract methods */
	
	/**
	 * Creates a new Entity
	 * @param dbContext - the database context identifying the database
	 * @return - the new entity
	 */
	public abstract ObjectEntity createEntity(DBContext dbContext) throws Exception;
	
	/**
	 * Retrieves an Entity from the database
	 * @param dbContext - the database context identifying the database
	 * @param pattern - the entity identifying what to read
	 * @return - the object read from the database
	 */
	public abstract ObjectEntity read(DBContext dbContext, ObjectEntity pattern) throws Exception;
	 
	@Override
	public ObjectEntity narrow(Entity entity) throws Exception {
		return new GeneralObstructionEntity(entity);
	}

}
