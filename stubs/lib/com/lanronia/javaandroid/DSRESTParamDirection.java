// Stand-in for the REST connector's parameter directions.
package com.lanronia.javaandroid;

public enum DSRESTParamDirection {
	Input, Output, ReturnValue
}
