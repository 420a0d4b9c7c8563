/*
 * Throws the constraint-layout parser's CLParsingException. The message is prefix with charAt
 * appended in decimal, and element is passed to the exception alongside it.
 */
package unnamed;

import androidx.constraintlayout.core.parser.CLElement;
import androidx.constraintlayout.core.parser.CLParsingException;

public final class ParsingFailure {
    public static void fail(String prefix, int charAt, CLElement element) throws CLParsingException {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(charAt);
        throw new CLParsingException(sb.toString(), element);
    }
}
