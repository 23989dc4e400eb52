/* Stand-in for the streams platform's windowed operator base (com.ibm.streams.operator.window.AbstractWindowOperator). */
package com.ibm.streams.operator.window;

import com.ibm.streams.operator.AbstractOperator;

public abstract class AbstractWindowOperator extends AbstractOperator {
}
