/*
 * Adds the offered plan list to the error fields inherited from ErrorCheckResponse.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.Plans;

import java.util.List;

/**
 * The subscription plans on offer.
 */
public class SubscriptionPlansListResponse extends ErrorCheckResponse {
    private List<Plans> plans;

    public List<Plans> getPlans() {
        return plans;
    }
}
