/*
 * Declares no members; all behavior comes from DefaultServiceImpl.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.service.impl.DefaultServiceImpl;

public class StyleServiceScoreImpl extends DefaultServiceImpl{

}
