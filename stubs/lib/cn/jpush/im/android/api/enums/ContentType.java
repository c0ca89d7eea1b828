// Stand-in for JMessage's ContentType.
package cn.jpush.im.android.api.enums;

public enum ContentType { text, image, file, voice, video, location, eventNotification, prompt, custom }
