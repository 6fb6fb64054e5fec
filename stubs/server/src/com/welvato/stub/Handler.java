// Stand-in backend server for the welvato app: one endpoint's handler, registered under its path.
package com.welvato.stub;

public interface Handler {
    Reply handle(Request r) throws Exception;
}
