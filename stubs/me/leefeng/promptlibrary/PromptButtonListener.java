package me.leefeng.promptlibrary;

/**
 * Stand-in for PromptLibrary's button listener (not served here).
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
