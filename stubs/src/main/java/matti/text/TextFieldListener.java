/* Stand-in for the missing matti library: hears a text field's typed keys and its activation by Enter. */
package matti.text;

import java.util.EventListener;

public interface TextFieldListener extends EventListener {
	void onKeyTyped(TextField field, char key);

	void onActivate(TextField field);
}
