// Stand-in for the REST connector's request types; the connector sends every call as a GET.
package com.lanronia.javaandroid;

public enum DSHTTPRequestType {
	GET
}
