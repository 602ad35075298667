/*
 * The sent tab, mapping each type name to a scan code of the "/Sent" folders.
 */
package cleaner.media.files.core.fragment;

/** The sent files of one type. */
public class SentFilesFragment extends MediaFilesFragment {
    public static SentFilesFragment newInstance(String type) {
        return withType(new SentFilesFragment(), type);
    }

    @Override
    int codeOf(String type) {
        // For example "image" gives 12, the sent images folder; other names give 0, an empty scan.
        switch (type) {
            case "image": return 12;
            case "video": return 13;
            case "audio": return 10;
            case "doc": return 14;
            case "gif": return 11;
            default: return 0;
        }
    }

    @Override
    String previewName() {
        return "Imagesend";
    }
}
