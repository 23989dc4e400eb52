/*
 * Handles a create request by passing the path's scenario id to the asset health assessment DAO's
 * call. A NumberFormatException is only printed, and an IOException is rethrown unchecked.
 */
package com.ibm.ife.service.analysis;

import com.ibm.ife.aha.dao.AssetHealthAssessmentDAO;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.Response;

import java.io.IOException;

public class SusAnalysisImpl extends DefaultServiceImpl {

    @Override
    public void doCreate (CreateRequest request, Response response) {
        // The path value must be an Integer; a missing one throws on unboxing.
        int scenario_id = (Integer)request.getPathParameters().get("scenario_id");
        
        AssetHealthAssessmentDAO nad = new AssetHealthAssessmentDAO();
        try {
            nad.askCall(request, scenario_id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
