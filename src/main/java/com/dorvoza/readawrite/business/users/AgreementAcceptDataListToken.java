/*
 * Subclassing Gson's TypeToken keeps the generic List<AgreementAcceptData> type available at
 * runtime despite erasure.
 */
package com.dorvoza.readawrite.business.users;

import com.google.gson.reflect.TypeToken;
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.AgreementAcceptData;

import java.util.List;

class AgreementAcceptDataListToken extends TypeToken<List<AgreementAcceptData>> {}
