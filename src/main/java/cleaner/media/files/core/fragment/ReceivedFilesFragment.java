/*
 * The received tab, mapping each type name to a scan code of the received folders.
 */
package cleaner.media.files.core.fragment;

/** The received files of one type. */
public class ReceivedFilesFragment extends MediaFilesFragment {
    public static ReceivedFilesFragment newInstance(String type) {
        return withType(new ReceivedFilesFragment(), type);
    }

    @Override
    int codeOf(String type) {
        // For example "image" gives 1, the received images folder; other names give 0, an empty
        // scan.
        switch (type) {
            case "image": return 1;
            case "video": return 2;
            case "audio": return 3;
            case "doc": return 5;
            case "gif": return 7;
            default: return 0;
        }
    }

    @Override
    String previewName() {
        return "Imagereceived";
    }
}
