/*
 * Callbacks given the request before it is sent, after its response, and on an error.
 */
package io.github.telrotia.hooks.model;

public interface Hook{
	void beforeRequest(Request request);
	void afterResponse(Request request, Response response);
	void onError(Request request, Exception e);
}
