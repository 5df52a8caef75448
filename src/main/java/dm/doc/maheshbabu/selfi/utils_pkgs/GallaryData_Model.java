/*
 * Holds one gallery item's name, content path and original path, which are set only through the
 * constructor, plus a public selector flag. The no-argument constructor leaves all three strings
 * null.
 */
package dm.doc.maheshbabu.selfi.utils_pkgs;

public class GallaryData_Model {
    public boolean selector;
    private String File_name;
    private String File_content_path,File_Original_path;

    public GallaryData_Model(String file_name, String file_content_path,String original_path) {
        File_name = file_name;
        File_content_path = file_content_path;
        File_Original_path=original_path;
    }

    public GallaryData_Model() {

    }

    public String getFile_name() {
        return File_name;
    }

    public String getFile_Content_path() {
        return File_content_path;
    }

    public String getFile_Original_path() {
        return File_Original_path;
    }
}
