/*
 * Shows the same percentile tables as the girls' tab, but queries the catalogue with the gender
 * key "erkek".
 */
package percentiles;

/**
 * The boys' tab of the percentile screen: the girls' tables, from the boys' rows.
 */
public class BoysPercentileFragment extends GirlsPercentileFragment {

    public BoysPercentileFragment() {
        gender = "erkek";
    }
}
