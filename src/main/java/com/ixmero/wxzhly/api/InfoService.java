/*
 * Fetches the version text from the server through VersionApi and returns it unparsed after
 * logging, leaving its format to the caller.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.network.VersionApi;

public final class InfoService extends ApiClient {
	private VersionApi versionApi;

	public InfoService() {
		this.versionApi = new VersionApi();
	}

	public final String fetchVersion() throws HttpException {
		HttpResult response = VersionApi.getVersion();
		String body = requireBody(response);

		Logger.debug(body);

		return body;
	}
}
