/*
 * Converts the vaccination history response into Vacuna entities. vacunasList deserialises the
 * whole JSON into VacunasDTO with Gson and also keeps the raw entry array. For each entry it
 * passes both the DTO and the matching raw JSON object to vacunaFromDTO, which fills in the name,
 * brand, date, lot, status and medical centre, reading the centre name from the raw JSON.
 * vacunasList then sets each vaccine's period from the beneficiary's birth date and the
 * vaccination date.
 */
package es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.mapper;

import com.dinamicarea.dastools.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.ConstantDA;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.tools.CalculationTools;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.CodingDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.ContainedDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.ExplanationDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.LocationDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.ReasonNotGivenDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.ResourceDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.ResourceEnvoltureDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.VaccineCodeDTO;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.vacunas_api.dto.VacunasDTO;
import es.pelvovio.msspa.appvacunas.android.data.entity.EstadoEnum;
import es.pelvovio.msspa.appvacunas.android.data.entity.Vacuna;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VacunaMapper {

	
	/**
	 * The status comes from wasNotGiven and, when that is set, from the first code of the first
	 * reasonNotGiven entry; the other fields are copied or reformatted from the DTO.
	 */
	public static Vacuna vacunaFromDTO (ResourceDTO importedVaccine, JsonObject raw) {
		Vacuna vacuna = new Vacuna();

		vacuna.setId(importedVaccine.getId());
		
		VaccineCodeDTO vaccineCode = importedVaccine.getVaccineCode();
        vacuna.setNombre(vaccineCode.getText());

		List<CodingDTO> codingList = vaccineCode.getCoding();
		// The brand is the display of the first coding entry, falling back to an empty string when
		// there is no coding or no display.
		if (codingList != null && !codingList.isEmpty()) {
			String brand = codingList.get(0).getDisplay();
			if (brand != null) {
				vacuna.setMarcaComercial(brand);
			} else {
				vacuna.setMarcaComercial("");
			}
		} else {
			vacuna.setMarcaComercial("");
		}
        String vacunaDate = importedVaccine.getDate();
        Calendar dateCalendar = Tools.stringToCalendar(vacunaDate, ConstantDA.DATE_SEPARATOR_FORMAT);
        // The date is converted from DATE_SEPARATOR_FORMAT to DATE_BLANK_SEPARATOR; vacunasList
        // parses vacuna.getFecha() back with DATE_BLANK_SEPARATOR, so the two must stay the same.
        String dateString = Tools.calendarToString(dateCalendar, ConstantDA.DATE_BLANK_SEPARATOR);
		vacuna.setFecha(dateString);

		vacuna.setLote(importedVaccine.getLotNumber());

		if (importedVaccine.getWasNotGiven()) {
			ExplanationDTO explanationDTO = importedVaccine.getExplanation();
			if (explanationDTO != null) {
				List<ReasonNotGivenDTO> reasonNotGivenList = explanationDTO.getReasonNotGiven();
				if (reasonNotGivenList != null && !reasonNotGivenList.isEmpty()) {
					ReasonNotGivenDTO reasonNotGiven = reasonNotGivenList.get(0);
					if (reasonNotGiven != null) {
						List<CodingDTO> codingReason = reasonNotGiven.getCoding();
						if (codingReason != null && !codingReason.isEmpty()) {
							String reason = codingReason.get(0).getCode();
							// Reason codes are compared case-sensitively with the enum text. In
							// the contraindication case, the localized "excluida_por" text is
							// prefixed to the coding's display when one is present; the pending
							// case uses a fixed localized message.
							if (reason.equals(EstadoEnum.NO_ADMINISTRADA_NEGADA.toString())) {
								vacuna.setEstado(EstadoEnum.NO_ADMINISTRADA_NEGADA);
							} else if (reason.equals(EstadoEnum.NO_ADMINISTRADA_CONTRAINDICACION.toString())) {
								vacuna.setEstado(EstadoEnum.NO_ADMINISTRADA_CONTRAINDICACION);

								if (codingReason.get(0).getDisplay() != null
										&& !codingReason.get(0).getDisplay().isEmpty()) {
									vacuna.setEstadoDisplay(MyApp.getInstance().getContext().getString(R.string.excluida_por) + " " + codingReason.get(0).getDisplay());
								}
							} else if (reason.equals(EstadoEnum.NO_ADMINISTRADA_PENDIENTE.toString())) {
								vacuna.setEstado(EstadoEnum.NO_ADMINISTRADA_PENDIENTE);
								vacuna.setEstadoDisplay(MyApp.getInstance().getContext().getString(R.string.no_aplicada_fuera_plazo));
							}

						}
					}
				}
			}
			// Any missing link in the explanation chain, or an unrecognised reason code, falls
			// back to plain NO_ADMINISTRADA.
			if (vacuna.getEstado() == null) {
				vacuna.setEstado(EstadoEnum.NO_ADMINISTRADA);
			}
		} else {
			vacuna.setEstado(EstadoEnum.ADMINISTRADA);
		}
		
		//centro medico buscado en contained, usando el id de location (se puede
		//mejorar)
		int index = -1; //posición del contained con el centro del procedimiento
		LocationDTO location = importedVaccine.getLocation();
		if(location != null)
		{
			String reference = location.getReference();
			// Local references carry a leading "#", so "#loc1" becomes "loc1" before it is
			// compared with the contained ids; the first match wins.
			reference = reference.replace("#","");
			
			List<ContainedDTO> containeds = importedVaccine.getContained();
			for (int i = 0; i < containeds.size(); i++) {
				ContainedDTO contained = containeds.get(i);
				if(contained.getId().equals(reference))
				{
					index = i;
					break;
				}
			}
			
			if(index != -1)
			{
				//añadir nombre del centro médico
				//A partir de aquí trabajaremos sobre el json original, para ver
				//aquello para lo que no hemos volcado nada en el DTO (como
				//el nombre)
				
				JsonObject jsonObject = (JsonObject) raw.get("resource");
				JsonArray containedArray = (JsonArray) jsonObject.get("contained");
				JsonObject containedOfinterest = (JsonObject) containedArray.get(index);

				vacuna.setCentroMedico(containedOfinterest.get("name").getAsString());
			}
		}

		// Only an explicit reported value of false on an administered vaccine marks it as
		// external: the centre is cleared and the status text replaced. A null reported value
		// leaves the vaccine unchanged.
		if (importedVaccine.getReported() != null && !importedVaccine.getReported() && vacuna.getEstado().equals(EstadoEnum.ADMINISTRADA)) {
			vacuna.setCentroMedico("");
			vacuna.setEstadoDisplay(MyApp.getInstance().getContext().getString(R.string.vacunacion_externa));
		}

		return vacuna;
	}
	
	/**
	 * Método para el proceso de mapeo de vacunas
	 * @param jsonObject el objeto tal cual se recibe del servicio
	 * @param beneficiaryBirthDate fecha de nacimiento del beneficiario (para calcular períodos en que se administró cada vacuna). Debe estar en el formato fijado en las constantes
	 * @return lista de vacunas
	 */
	public static List<Vacuna> vacunasList (JsonObject jsonObject, String beneficiaryBirthDate) {
		List<Vacuna> vacunasList = new ArrayList<Vacuna>();
		// The birth date must be in DATE_FORMAT_WITH_HOUR, as produced by BeneficiarioMapper.
		Calendar calBeneficiaryBirthDate = Tools.stringToCalendar(beneficiaryBirthDate, ConstantDA.DATE_FORMAT_WITH_HOUR);
		
		VacunasDTO vacunasDTO = new Gson().fromJson(jsonObject.toString(), VacunasDTO.class);
		JsonArray jsonEntries = (JsonArray) jsonObject.get("entry"); //más adelante se extraen datos adicionales de aquí
		// A null DTO or a missing entry list gives an empty list.
		if(vacunasDTO != null)
			if (vacunasDTO.getEntry() != null) {
				for (int i = 0; i < vacunasDTO.getEntry().size(); i++) {
					ResourceEnvoltureDTO resourceEnvoltureDTO = vacunasDTO.getEntry().get(i);
					ResourceDTO resourceDTO = resourceEnvoltureDTO.getResource();
					
					// Entry i of the DTO and element i of the raw entry array describe the same
					// resource.
					Vacuna vacuna = vacunaFromDTO(resourceDTO, (JsonObject) jsonEntries.get(i));
					Calendar calVacunacionDate = Tools.stringToCalendar(vacuna.getFecha(),ConstantDA.DATE_BLANK_SEPARATOR);
					// The period is the age in months at vaccination, computed from the two
					// calendars.
					vacuna.setPeriodo(CalculationTools.getAgeInMonths(calBeneficiaryBirthDate, calVacunacionDate));
					vacunasList.add(vacuna);
				}
			}

		return vacunasList;
	}
}
