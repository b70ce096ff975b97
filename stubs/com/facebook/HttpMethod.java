/* Stand-in for the Facebook SDK 3 HttpMethod (see Request). */
package com.facebook;

public enum HttpMethod {
	GET, POST
}
