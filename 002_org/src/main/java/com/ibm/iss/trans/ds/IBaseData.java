package com.ibm.iss.trans.ds;

import com.ibm.iss.trans.dao.entity.ObjectEntity;

/**
 * The IBaseData interface provides access to the underlying entity.
 */
public interface IBaseData {

	public ObjectEntity getEntity ();

}
