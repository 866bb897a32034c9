/*
 * Carries a unit's name, licence photo, letter photo and legal representative as strings. Each is
 * set one at a time and read back unchanged; no value is checked or required.
 */
package com.yh.modulecertification.entity;

public class UpdateUnitRequestEntity {

    private String unitName;
    private String photoLicence;
    private String photoLetter;
    private String legalRepresentative;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPhotoLicence() {
        return photoLicence;
    }

    public void setPhotoLicence(String photoLicence) {
        this.photoLicence = photoLicence;
    }

    public String getPhotoLetter() {
        return photoLetter;
    }

    public void setPhotoLetter(String photoLetter) {
        this.photoLetter = photoLetter;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }
}
