package com.ibm.streams.database.internal;

public class DatabaseErrorHelper {
    private String lastdberror = null;
    private int status=-1;
    
    public DatabaseErrorHelper(String error, int status){
        this.lastdberror=error;
        this.status=status;
    }

    public DatabaseErrorHelper() {
        super();
    }


    /**
     * @return the dBerror
     */
    public String getDBerror() {
        return lastdberror;
    }

    /**
     * @param lastdberror the lastdberror to set
     */
    public void setDBerror(String lastdberror) {
        this.lastdberror = lastdberror;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
