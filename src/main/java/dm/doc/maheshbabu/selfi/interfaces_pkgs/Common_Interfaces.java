/*
 * Callback through which a fragment hands a chosen item and its tag to the host.
 */
package dm.doc.maheshbabu.selfi.interfaces_pkgs;

public interface Common_Interfaces {
   void commonInnerInterFaceMathod(String path,String menuTitle);
}
