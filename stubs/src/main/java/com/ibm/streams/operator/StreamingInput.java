/* Stand-in for the streams platform's input port (com.ibm.streams.operator.StreamingInput). */
package com.ibm.streams.operator;

import com.ibm.streams.operator.window.StreamWindow;

public interface StreamingInput<T> extends StreamingData {

	StreamWindow<T> getStreamWindow();
}
