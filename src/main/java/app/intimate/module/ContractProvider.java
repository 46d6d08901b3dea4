package app.intimate.module;

/**
 * A provider of the app's shared requests (PUtilsImp.getContractProvider()): the callers cast it
 * to the requester they need.
 */
public interface ContractProvider {
}
