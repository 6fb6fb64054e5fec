// Stand-in backend server for the welvato app: an answer, either the app's JSON envelope or raw bytes (media).
package com.welvato.stub;

public class Reply {

    final int error;
    final String msg;
    final Object data;
    final transient int status;
    final transient String contentType;
    final transient byte[] body;

    private Reply(int status, int error, String msg, Object data, String contentType, byte[] body) {
        this.status = status;
        this.error = error;
        this.msg = msg;
        this.data = data;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"error": 0, "msg": "ok", "data": data} */
    public static Reply ok(Object data) {
        return new Reply(200, 0, "ok", data, null, null);
    }

    /** {"error": 0, "msg": msg, "data": data}: the app shows some success messages, or checks them. */
    public static Reply ok(Object data, String msg) {
        return new Reply(200, 0, msg, data, null, null);
    }

    /** {"error": code, "msg": msg, "data": null}, still HTTP 200: the app reads the envelope. */
    public static Reply fail(int code, String msg) {
        return new Reply(200, code, msg, null, null, null);
    }

    /** {"error": code, "msg": msg, "data": data}: a failure that carries data the app reads (e.g. the id it is about). */
    public static Reply fail(int code, String msg, Object data) {
        return new Reply(200, code, msg, data, null, null);
    }

    /** An unknown path: HTTP 404 with error 404 in the envelope. */
    static Reply notFound(String path) {
        return new Reply(404, 404, "no such path: " + path, null, null, null);
    }

    /** Raw bytes, e.g. a media file. */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, 0, null, null, contentType, body);
    }
}
