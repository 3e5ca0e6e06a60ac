/*
 * Data holder: a list of questions, each with four text options and the answer string.
 */
package com.rentetec.paytapcash.models;

import java.util.List;

/**
 * The quiz questions of assets/kahani.json.
 */
public class GkModel {
    public List<DataItem> data;

    public static class DataItem {
        public String question, option1, option2, option3, option4, answer;
    }
}
