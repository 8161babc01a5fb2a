/*
 * Builds text one char at a time; Append returns this so calls chain, and ToString returns the
 * text so far.
 */
package CS.System.Text;

public class StringBuilder {
	private final java.lang.StringBuilder sb = new java.lang.StringBuilder();

	public StringBuilder Append(char c) {
		sb.append(c);
		return this;
	}

	public String ToString() {
		return sb.toString();
	}
}
