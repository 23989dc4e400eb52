/* Stand-in for the streams platform's output port (com.ibm.streams.operator.StreamingOutput). */
package com.ibm.streams.operator;

public interface StreamingOutput<T> extends StreamingData {

	T newTuple();

	boolean submit(Tuple tuple) throws Exception;

	boolean punctuate(Punctuation mark) throws Exception;
}
