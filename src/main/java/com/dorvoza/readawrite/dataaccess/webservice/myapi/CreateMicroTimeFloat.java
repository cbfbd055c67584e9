/*
 * Wraps a single string value N with a getter and a setter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

public class CreateMicroTimeFloat {
    String N;

    public String getN() {
        return N;
    }

    public void setN(String value) {
        N = value;
    }
}
