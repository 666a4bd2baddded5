package me.leefeng.promptlibrary;

/**
 * Stand-in for PromptLibrary's alert button (not served here): its text and what a tap does.
 */
public class PromptButton {
    final String text;
    final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
