/*
 * Accepts create requests for container scores but does nothing, leaving the response untouched.
 */
package com.ibm.ife.service.analysis;

import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.Response;

public class ContainerScoreImpl extends DefaultServiceImpl {
    public void doCreate (CreateRequest request, Response response) {
    }
}
