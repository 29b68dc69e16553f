import java.util.ListResourceBundle;

public final class ListePlanches extends ListResourceBundle
{
    /**
     * Boards offered online, where the disk is not scanned: each key is a board's folder under
     * Planches, each value its title.
     */
    static final Object[][] contents = {
		{"Felins_portraits", "F\u00e9lins"},
		{"Fruits", "Fruits"}
         };
	public Object[][] getContents()
	{
			return contents;
	}
}
