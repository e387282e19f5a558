package com.iflytek.readassistant.ui.main.settings.help;

/** What a help page asks of its screen through the "HelpUtils" script interface. */
public interface HelpActionListener {
    void onClose();

    void onOpenHelpSetting();
}
