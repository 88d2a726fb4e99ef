/* Stand-in for the missing matti library: typing in a text box. */
package matti.text;

public class TextEvent {
}
