// Stand-in for iFlytek speech's recognition result (com.iflytek.cloud), not served by the registry: the result
// text as the recogniser hands it over.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
