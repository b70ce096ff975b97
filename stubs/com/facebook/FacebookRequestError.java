/* Stand-in for the Facebook SDK 3 FacebookRequestError (see Request). */
package com.facebook;

public class FacebookRequestError {

	public enum Category {
		AUTHENTICATION_RETRY, AUTHENTICATION_REOPEN_SESSION, PERMISSION, OTHER
	}

	private final Category category;

	FacebookRequestError(Category category) {
		this.category = category;
	}

	public Category getCategory() {
		return category;
	}
}
