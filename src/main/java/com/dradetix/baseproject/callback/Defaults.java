package com.dradetix.baseproject.callback;

public interface Defaults {
    /**
     * 默认的 code
     */
    default int getCode() {
        // Default code is 0 when the implementer does not supply one.
        return 0;
    }
    /**
     * 默认的 message
     */
    default String getMessage() {
        // Default message is null, so callers must handle a missing message.
        return null;
    }
}
