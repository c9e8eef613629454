/*
 * Plain data holder for one map entry stored in Firebase under "maps" and filled by
 * snapshot.getValue. The public fields and the get/set pairs both expose the same seven values.
 * Callers read lat and log as text and parse them to doubles themselves.
 */
package com;

public class UserInformation {



    public String id;
    public String imageURL;
    public String titre;
    public String type;

    /**
     * Latitude and longitude are kept as strings; the map code parses them with Double.parseDouble
     * and skips an entry when a value is null or not numeric.
     */
    public String lat,log;

    /**
     * The map fragment shows the detail card unless this equals "non"; a null value skips the
     * entry there.
     */
    public String paye;






    /**
     * Firebase's getValue mapping needs a public no-argument constructor to build instances before
     * setting fields.
     */
    public UserInformation() {
    }


    public UserInformation(String id,String imageURL, String titre, String type,String lat,String log,String paye) {
        this.id=id;
        this.imageURL = imageURL;
        this.titre = titre;
        this.type = type;
        this.lat=lat;
        this.log=log;
        this.paye=paye;}


    public String getid() {
        return id;
    }
    public void setid(String id) {
        this.id = id;
    }

    public String getimageURL() {
        return imageURL;
    }
    public void setimageURL(String imageURL) {
        this.imageURL = imageURL;
    }
    public String gettitre() {
        return titre;
    }
    public void settitre(String titre) {
        this.titre = titre;
    }
    public String gettype() {
        return type;
    }
    public void settype(String type) {
        this.type = type;
    }

    public String getlog() {
        return log;
    }
    public void setlog(String log) {
        this.log = log;
    }
    public String getlat() {
        return lat;
    }
    public void setlat(String lat) {
        this.lat= lat;
    }
    public String getpaye() {
        return paye;
    }
    public void setpaye(String paye) {
        this.paye= paye;
    }

}
