/*
 * Turns an HTTP result into its body text; when the result is not successful it logs the status
 * code and throws HttpException carrying that code.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;

public class ApiClient{
	protected static String requireBody(HttpResult response) throws HttpException {
        if (!response.isSuccess()) {
        	 Logger.debug("statusCode = "+ response.getStatusCode());
   		 	 throw new HttpException(response.getStatusCode());
        }
        return response.getBody();
    }
	
}
