/*
 * Pairs a path string with a type tag. The absolute factory sets the tag to TYPE_ABSOLUTE, while
 * other tags such as TYPE_SDCARD are passed to the constructor.
 */
package app.solleza;

public final class CheckPath
{
    
    public String path;
    
    public String type;

    public CheckPath(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public static CheckPath absolute(String path){ return new CheckPath(path, "TYPE_ABSOLUTE"); }

}
