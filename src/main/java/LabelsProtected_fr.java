import java.util.ListResourceBundle;

public final class LabelsProtected_fr extends ListResourceBundle
{
    /**
     * French texts for the About box. These keys must match the ones BoiteAbout reads through
     * TradProtected.get.
     */
    static final Object[][] contents = {
		{"ZSYS_SiteURL", "http://site-two.example/FR"},
		{"ZSYS_CopyrightLine1",
		"EasyMemory est un Freeware, c'est \u00e0 dire un logiciel que vous pouvez utiliser et diffuser gratuitement"},
		{"ZSYS_CopyrightLine2",
		"\u00e0 vos amis. Il reste la propri\u00e9t\u00e9 intellectuelle de l'auteur et ne peut donc \u00eatre modifi\u00e9 que par celui-ci."},
		{"ZSYS_CopyrightLine3",
		"Pour toute utilisation commerciale ou 'en ligne' sur un autre site, merci de contacter l'auteur."}
         };
	public Object[][] getContents()
	{
			return contents;
	}
}
