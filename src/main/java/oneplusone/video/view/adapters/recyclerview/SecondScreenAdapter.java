/*
 * Declares an empty class with no fields or methods of its own.
 */
package oneplusone.video.view.adapters.recyclerview;

public class SecondScreenAdapter  {
}
