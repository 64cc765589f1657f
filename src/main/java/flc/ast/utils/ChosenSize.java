package flc.ast.utils;

import flc.ast.bean.IdPhotosBean;

/** Holds the ID-photo size chosen on CommonPhotoActivity for the screens after it. */
public class ChosenSize {
    public static IdPhotosBean bean;
}
