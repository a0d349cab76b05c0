package com.torneren.android.app.utils;

/** The quiet-mode push settings: whether it is on, and its start and end times as "HH:mm". */
public interface QuietModePushSettings {
    boolean getPushQuietModeEnabled();

    void setPushQuietModeEnabled(boolean enabled);

    String getStartTimePush();

    void setStartTimePush(String startTime);

    String getEndTimePush();

    void setEndTimePush(String endTime);
}
