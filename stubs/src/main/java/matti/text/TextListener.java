/* Stand-in for the missing matti library: hears typing in a text box; the applets never register one. */
package matti.text;

import java.util.EventListener;

public interface TextListener extends EventListener {
}
