/*
 * Prints a few generated resource ids as eight-digit hex, then looks up one styleable entry to
 * show it matches its attr id.
 */
import com.google.android.gms.R;

/** A caller compiled against R: reads a few resource ids and one styleable attribute, as Android code does. */
public class Example {
	public static void main(String[] args) {
		System.out.printf("R.layout.main      = 0x%08x%n", R.layout.main);
		System.out.printf("R.id.buttonLogin   = 0x%08x%n", R.id.buttonLogin);
		System.out.printf("R.string.app_name  = 0x%08x%n", R.string.app_name);
		// MapAttrs is an id array and MapAttrs_mapType an index into it, so this yields the same
		// value as R.attr.mapType.
		int mapType = R.styleable.MapAttrs[R.styleable.MapAttrs_mapType];
		System.out.printf("MapAttrs_mapType   = 0x%08x (R.attr.mapType = 0x%08x)%n", mapType, R.attr.mapType);
	}
}
