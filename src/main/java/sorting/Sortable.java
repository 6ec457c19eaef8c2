/*
 * Describes what a sort routine needs from its data: a length, two marker characters, element
 * comparison and copying between buffers.
 */
package sorting;

import element.Element;

import buffer.Buffer;

public interface Sortable {

    int getLength();

    char getCode();

    char getMarker();

    int compare(Element elem1, Element elem2);

    void copy(Buffer sortable, Buffer another, int i);
}
