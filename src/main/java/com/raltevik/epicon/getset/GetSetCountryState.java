/*
 * Holds a Gson-mapped list of countries, each with its state names and two dialling-code strings,
 * on top of whatever BaseReponse carries; it is read-only, since it has only getters and its
 * fields are filled by deserialization.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetCountryState extends BaseReponse {

    @SerializedName("countries")
    @Expose
    private List<Country> countries = null;

    public List<Country> getCountries() {
        return countries;
    }

    public class Country {

        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("states")
        @Expose
        private List<String> states = null;


        @SerializedName("countryisdcode")
        @Expose
        private String countryisdcode;
        @SerializedName("displayisdcode")
        @Expose
        private String displayisdcode;


        public String getCountry() {
            return country;
        }

        public List<String> getStates() {
            return states;
        }


        public String getCountryisdcode() {
            return countryisdcode;
        }

        public String getDisplayisdcode() {
            return displayisdcode;
        }

    }
}
