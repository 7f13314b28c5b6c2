/*
 * Empty class with no members or behavior.
 */
package xyz.welnolix.inputthis.misc;

public class Placeholder {
}
